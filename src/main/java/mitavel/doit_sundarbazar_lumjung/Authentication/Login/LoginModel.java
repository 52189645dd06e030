/*
 * Login reply: the token plus the account under users, with field names matching the reply's JSON
 * keys; only getters read them.
 */
package mitavel.doit_sundarbazar_lumjung.Authentication.Login;

public class LoginModel {
    String token;
    User users;

    public String getToken() {
        return token;
    }

    public User getUsers() {
        return users;
    }

    public static class User {
        String user_name;
        String user_mail;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_mail() {
            return user_mail;
        }
    }
}
