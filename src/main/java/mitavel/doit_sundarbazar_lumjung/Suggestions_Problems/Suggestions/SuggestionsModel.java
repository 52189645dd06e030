package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions;

/**
 * A sent suggestion; SuggestionsActivity only names the type.
 */
public class SuggestionsModel {
}
