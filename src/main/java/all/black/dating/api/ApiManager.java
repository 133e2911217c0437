/*
 * Retrofit endpoints that all POST to apis.php, select the operation through the action query
 * parameter and send the token in an accessToken header.
 */
package all.black.dating.api;

import ResponseModelClass.AddRulesPojo;
import ResponseModelClass.MyPojo;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiManager {

    @POST("/apis.php?action=getVersion")
    Call<MyPojo> getVersion(@Header("accessToken") String token);

    @POST("/apis.php?action=getApiDetails")
    Call<MyPojo> getResponseDetail(@Header("accessToken") String token);

    @POST("/apis.php?action=getRules")
    Call<AddRulesPojo> getRulesResponse(@Header("accessToken") String token);
}
