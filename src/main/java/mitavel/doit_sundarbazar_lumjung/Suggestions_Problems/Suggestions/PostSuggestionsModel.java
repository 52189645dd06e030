package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions;

/**
 * Reply to a posted suggestion or problem: the id the web service stored it under.
 */
public class PostSuggestionsModel {
    public int id;
}
