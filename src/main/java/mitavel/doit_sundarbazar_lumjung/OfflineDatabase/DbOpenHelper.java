/*
 * Keeps the most recent staff and service lists so they can be shown offline. Each save deletes
 * the table's rows and inserts the new models in one transaction. Each read turns every row back
 * into a model. Both directions go through Gson, using a JSON object whose keys are the column
 * names, so the columns and the model's field names must stay the same.
 */
package mitavel.doit_sundarbazar_lumjung.OfflineDatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import mitavel.doit_sundarbazar_lumjung.AboutMunicipality.Staff.StaffModel;
import mitavel.doit_sundarbazar_lumjung.Services.ServicesModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The last staff and service lists fetched, for showing offline. Each table's columns are named
 * after its model's fields, so a row maps to a model through Gson.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String STAFF = "staff";
    private static final String SERVICES = "services";

    private final Gson gson = new Gson();

    public DbOpenHelper(Context context) {
        // Database version 1, and onUpgrade does nothing, so a schema change needs a version bump
        // and code in onUpgrade.
        super(context, "offline.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT and named exactly after a field of the matching model, because
        // replace and read map fields to columns by name.
        db.execSQL("CREATE TABLE " + STAFF + " (title_staff TEXT, designation_staff TEXT, phone_staff TEXT,"
                + " email_staff TEXT, section_staff TEXT, photo_staff TEXT)");
        db.execSQL("CREATE TABLE " + SERVICES + " (title TEXT, service_type TEXT, service_time TEXT,"
                + " service_representative TEXT, service_office TEXT, service_cost TEXT, required_documents TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<StaffModel> getStaffDetail() {
        return read(STAFF, StaffModel.class);
    }

    public ArrayList<ServicesModel> getAllServiceModel() {
        return read(SERVICES, ServicesModel.class);
    }

    public void saveStaff(List<StaffModel> staff) {
        replace(STAFF, staff);
    }

    public void saveServices(List<ServicesModel> services) {
        replace(SERVICES, services);
    }

    /** Replaces every row of the table with the given models. */
    private void replace(String table, List<?> rows) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Because the delete and the inserts share one transaction, a reader sees either the
            // whole old list or the whole new one; an exception ends the transaction without
            // setSuccessful, which rolls it back.
            db.delete(table, null, null);
            for (Object row : rows) {
                ContentValues values = new ContentValues();
                // By default Gson leaves out null fields, so their columns stay NULL. A staff
                // member with only a title of A becomes {title_staff: A} and inserts one row with
                // a single filled column.
                for (Map.Entry<String, JsonElement> field : gson.toJsonTree(row).getAsJsonObject().entrySet()) {
                    // getAsString handles only simple values, which holds for models whose fields
                    // are all strings.
                    values.put(field.getKey(), field.getValue().getAsString());
                }
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private <T> ArrayList<T> read(String table, Class<T> type) {
        ArrayList<T> rows = new ArrayList<>();
        // A null column list selects every column, and try-with-resources closes the cursor even
        // when mapping fails.
        try (Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString returns null for a NULL column; addProperty stores that as JSON
                    // null, and Gson then leaves the field null.
                    row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(gson.fromJson(row, type));
            }
        }
        return rows;
    }
}
