package mitavel.doit_sundarbazar_lumjung.Documents;

/**
 * One document; docs is markup holding the document's link, or empty.
 */
public class DocumentsModel {
    public String title;
    public String document_type;
    public String docs;
}
