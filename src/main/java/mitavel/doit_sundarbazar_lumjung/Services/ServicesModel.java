package mitavel.doit_sundarbazar_lumjung.Services;

/**
 * One municipal service; service_office and required_documents are HTML.
 */
public class ServicesModel {
    public String title;
    public String service_type;
    public String service_time;
    public String service_representative;
    public String service_office;
    public String service_cost;
    public String required_documents;
}
