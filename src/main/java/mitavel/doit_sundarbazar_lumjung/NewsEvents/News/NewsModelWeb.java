/*
 * A single news item: a title, a body in markup, and tags that only a getter exposes.
 */
package mitavel.doit_sundarbazar_lumjung.NewsEvents.News;

public class NewsModelWeb {
    public String title_news;
    public String body_news;
    String tags_news;

    public String getTags_news() {
        return tags_news;
    }
}
