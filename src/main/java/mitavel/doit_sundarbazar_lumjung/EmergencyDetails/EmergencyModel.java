/*
 * A single emergency contact, with the name and the phone number exactly as the service sends
 * them.
 */
package mitavel.doit_sundarbazar_lumjung.EmergencyDetails;

public class EmergencyModel {
    public String title;
    public String phone;
}
