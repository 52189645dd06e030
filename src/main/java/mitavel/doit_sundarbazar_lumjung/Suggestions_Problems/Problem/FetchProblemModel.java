package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem;

/**
 * Paged problem reply; ReportProblemActivity only names its Data type.
 */
public class FetchProblemModel {
    public static class Data {
    }
}
