package mitavel.doit_sundarbazar_lumjung.AboutMunicipality.Staff;

/**
 * One staff member as the web service sends it and the offline table stores it. photo_staff is
 * markup that holds the image URL.
 */
public class StaffModel {
    public String title_staff;
    public String designation_staff;
    public String phone_staff;
    public String email_staff;
    public String section_staff;
    String photo_staff;

    public String getPhoto_staff() {
        return photo_staff;
    }
}
