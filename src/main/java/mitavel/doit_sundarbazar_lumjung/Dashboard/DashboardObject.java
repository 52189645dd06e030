package mitavel.doit_sundarbazar_lumjung.Dashboard;

/**
 * One dashboard tile: its name, its icon's drawable id and the positionID that DashboardAdapter
 * maps to a screen.
 */
public class DashboardObject {
    private final String name;
    private final int image;
    private final String positionID;

    public DashboardObject(String name, int image, String positionID) {
        this.name = name;
        this.image = image;
        this.positionID = positionID;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public String getPositionID() {
        return positionID;
    }
}
