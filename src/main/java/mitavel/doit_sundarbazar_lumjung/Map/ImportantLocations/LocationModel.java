/*
 * A single place with its title and its position in decimal degrees.
 */
package mitavel.doit_sundarbazar_lumjung.Map.ImportantLocations;

public class LocationModel {
    public String title;
    public double latitude;
    public double longitude;
}
