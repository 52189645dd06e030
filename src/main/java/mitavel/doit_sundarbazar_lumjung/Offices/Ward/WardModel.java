/*
 * A single ward office; only its title is kept.
 */
package mitavel.doit_sundarbazar_lumjung.Offices.Ward;

public class WardModel {
    String title_ward;

    public String getTitle_ward() {
        return title_ward;
    }
}
