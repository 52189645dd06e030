package mitavel.doit_sundarbazar_lumjung.Offices.Ward;

/**
 * Paged ward reply; ReportProblemActivity only names its Data type.
 */
public class WardPojo {
    public static class Data {
    }
}
