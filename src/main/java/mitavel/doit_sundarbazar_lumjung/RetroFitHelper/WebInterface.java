/*
 * Declares the Retrofit calls the app makes to the municipality's web service. Each method only
 * builds a Call, and nothing is sent until the caller executes or enqueues it. Login, password
 * reset and registration post form fields. The list screens use parameterless GETs that parse a
 * JSON array into a list of one model type. Problems and suggestions are posted with the caller's
 * token in the Authorization header, and both replies parse into PostSuggestionsModel.
 */
package mitavel.doit_sundarbazar_lumjung.RetroFitHelper;

import mitavel.doit_sundarbazar_lumjung.AboutMunicipality.Staff.StaffModel;
import mitavel.doit_sundarbazar_lumjung.Authentication.Login.LoginModel;
import mitavel.doit_sundarbazar_lumjung.Authentication.Login.SubmitRequest;
import mitavel.doit_sundarbazar_lumjung.Documents.DocumentsModel;
import mitavel.doit_sundarbazar_lumjung.EmergencyDetails.EmergencyModel;
import mitavel.doit_sundarbazar_lumjung.Map.ImportantLocations.LocationModel;
import mitavel.doit_sundarbazar_lumjung.NewsEvents.News.NewsModelWeb;
import mitavel.doit_sundarbazar_lumjung.Offices.Ward.WardModel;
import mitavel.doit_sundarbazar_lumjung.Services.ServicesModel;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem.ProblemTypeModel;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem.SubmitProblem;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions.PostSuggestionsModel;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The municipality's web service, relative to WebClient.baseURL.
 */
public interface WebInterface {

    /**
     * Username and password go as form fields, not JSON, and the reply parses into LoginModel.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<LoginModel> login(@Field("username") String username, @Field("password") String password);

    /**
     * Only the username is posted. The reply parses as a list of untyped objects, so callers get
     * no typed field from it.
     */
    @FormUrlEncoded
    @POST("api/password")
    Call<ArrayList<Object>> requestPassword(@Field("username") String username);

    /**
     * Each argument is one form field.
     */
    @FormUrlEncoded
    @POST("api/register")
    Call<ArrayList<Object>> register(@Field("username") String username, @Field("email") String email, @Field("password") String password);

    /**
     * The no-argument GETs below expect a JSON array, parsed into an ArrayList of the named model.
     */
    @GET("api/staff")
    Call<ArrayList<StaffModel>> getStaff();

    @GET("api/news")
    Call<ArrayList<NewsModelWeb>> getNewsWeb();

    @GET("api/documents")
    Call<ArrayList<DocumentsModel>> getDocuments();

    @GET("api/services")
    Call<ArrayList<ServicesModel>> getServicesWeb();

    @GET("api/problem-types")
    Call<ArrayList<ProblemTypeModel>> getProblemTypes();

    @GET("api/wards")
    Call<ArrayList<WardModel>> getWard();

    @GET("api/places")
    Call<ArrayList<LocationModel>> getLocations();

    @GET("api/emergency")
    Call<ArrayList<EmergencyModel>> getEmergencyContacts();

    /** The report as JSON in the "problem" part, and the picked photo, if any, in the "image" part. */
    @Multipart
    @POST("api/problems")
    Call<PostSuggestionsModel> postProblems(@Header("Authorization") String token, @Part("problem") SubmitProblem submitProblem, @Part MultipartBody.Part image);

    /**
     * Unlike postProblems, this is not multipart: the SubmitRequest is the whole body, serialized
     * by the Retrofit converter. The token string becomes the Authorization header exactly as
     * passed.
     */
    @POST("api/suggestions")
    Call<PostSuggestionsModel> postSuggestions(@Header("Authorization") String token, @Body SubmitRequest submitRequest);
}
