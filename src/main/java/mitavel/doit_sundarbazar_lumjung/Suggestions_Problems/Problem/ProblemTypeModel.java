package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem;

/**
 * One item of getProblemTypes(); the screen's type spinner comes from resources, so no field is
 * read.
 */
public class ProblemTypeModel {
}
