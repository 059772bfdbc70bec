/*
 * Turns an AMap location fix into a city id string stored in the shared static Constant.CITYID,
 * then posts the fix on the default EventBus. A failed fix (non-zero error code) falls back to
 * "2998". A successful fix is checked against one city literal, then one province literal. Within
 * that province the district name picks the id through a large string switch, so the result
 * depends on province, city and district together.
 */
package app.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.veldato.module.common.Model.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * Maps a location fix to Constant.CITYID, then hands the fix to EventBus in every case, including null.
 */
public class CityLocationListener implements AMapLocationListener {
    public boolean isFirstIn = false;

    /**
     * Called by the location client with each fix. Outcomes: a non-zero error code gives "2998". A
     * province equal to the literal gives the switch result, which is "" for an unlisted district.
     * Any other province gives "2" when the city matches the literal and "2998" when it does not.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix skips all id logic and leaves Constant.CITYID at the value it already held.
        if (aMapLocation != null) {
            // Local default for the switch: a district whose case assigns nothing keeps this
            // value, so it is also the id written for that case.
            String CITYID = "2998";
            // Error code 0 is the success value of AMapLocation; only then are city, province and
            // district read.
            if (aMapLocation.getErrorCode() == 0) {
                //解析定位结果
                if (aMapLocation.getCity().equals("\u5317\u4eac")) {
                    Constant.CITYID = "2";
                }
                String province = aMapLocation.getProvince();//省
                String district = aMapLocation.getDistrict();//区
                // The province must equal this literal exactly; any other province outside the
                // capital sets "2998" without looking at the district.
                if (province.equals("\u8d35\u5dde\u7701")) {
                    // The switch compares strings with equals, so a district must match a case in
                    // full, including any suffix; there is no prefix or partial matching. Ids rise
                    // with the cases in source order from "2982" to "3081". Some numbers in that
                    // span, for example "2993", "2999", "3011" and "3012", belong to no case.
                    switch (district) {
                        // Example: a successful fix whose province equals the literal and whose
                        // district equals this first case ends with Constant.CITYID "2982".
                        case "\u8d35\u9633\u5e02":
                            CITYID = "2982";
                            break;
                        case "\u6e05\u9547\u5e02":
                            CITYID = "2983";
                            break;
                        case "\u5f00\u9633\u53bf":
                            CITYID = "2984";
                            break;
                        case "\u4fee\u6587\u53bf":
                            CITYID = "2985";
                            break;
                        case "\u606f\u70fd\u53bf":
                            CITYID = "2986";
                            break;
                        case "\u82b1\u6eaa\u533a":
                            CITYID = "2987";
                            break;
                        case "\u767d\u4e91\u533a":
                            CITYID = "2988";
                            break;
                        case "\u4e4c\u5f53\u533a":
                            CITYID = "2989";
                            break;
                        case "\u4e91\u5ca9\u533a":
                            CITYID = "2990";
                            break;
                        case "\u5357\u660e\u533a":
                            CITYID = "2991";
                            break;
                        case "\u5c0f\u6cb3\u533a":
                            CITYID = "2992";
                            break;
                        case "\u516d\u76d8\u6c34\u5e02":
                            // The sequence skips "2993" here, going from "2992" to "2994".
                            CITYID = "2994";
                            break;
                        case "\u6c34\u57ce\u53bf":
                            CITYID = "2995";
                            break;
                        case "\u76d8\u53bf":
                            CITYID = "2996";
                            break;
                        case "\u516d\u679d\u7279\u533a":
                            CITYID = "2997";
                            break;
                        // This case assigns nothing, so CITYID keeps the initial "2998". That
                        // differs from the default, which would store "".
                        case "\u89c2\u5c71\u6e56\u533a":
                            break;
                        // After the no-assignment case, numbering resumes at "3000".
                        case "\u9075\u4e49\u5e02":
                            CITYID = "3000";
                            break;
                        case "\u8d64\u6c34\u5e02":
                            CITYID = "3001";
                            break;
                        case "\u4ec1\u6000\u5e02":
                            CITYID = "3002";
                            break;
                        case "\u6f58\u5dde\u533a":
                            CITYID = "3003";
                            break;
                        case "\u7ee5\u9633\u53bf":
                            CITYID = "3004";
                            break;
                        case "\u6850\u6893\u53bf":
                            CITYID = "3005";
                            break;
                        case "\u4e60\u6c34\u53bf":
                            CITYID = "3006";
                            break;
                        case "\u51e4\u5c97\u53bf":
                            CITYID = "3007";
                            break;
                        case "\u6b63\u5b89\u53bf":
                            CITYID = "3008";
                            break;
                        case "\u4f59\u5e86\u53bf":
                            CITYID = "3009";
                            break;
                        case "\u6e44\u6f6d\u53bf":
                            CITYID = "3010";
                            break;
                        // Numbering jumps here from "3010" to "3013".
                        case "\u6c47\u5ddd\u533a":
                            CITYID = "3013";
                            break;
                        case "\u7ea2\u82b1\u5c97\u533a":
                            CITYID = "3014";
                            break;
                        case "\u5b89\u987a\u5e02":
                            CITYID = "3016";
                            break;
                        case "\u666e\u5b9a\u53bf":
                            CITYID = "3017";
                            break;
                        case "\u5e73\u575d\u533a":
                            CITYID = "3018";
                            break;
                        // Long district names like this one need the same exact match as the short
                        // ones.
                        case "\u9547\u5b81\u5e03\u4f9d\u65cf\u82d7\u65cf\u81ea\u6cbb\u53bf":
                            CITYID = "3019";
                            break;
                        case "\u7d2b\u4e91\u82d7\u65cf\u5e03\u4f9d\u65cf\u81ea\u6cbb\u53bf":
                            CITYID = "3020";
                            break;
                        case "\u5173\u5cad\u5e03\u4f9d\u65cf\u82d7\u65cf\u81ea\u6cbb\u53bf":
                            CITYID = "3021";
                            break;
                        case "\u94dc\u4ec1\u5e02":
                            CITYID = "3023";
                            break;
                        case "\u5fb7\u6c5f\u53bf":
                            CITYID = "3024";
                            break;
                        case "\u6c5f\u53e3\u53bf":
                            CITYID = "3025";
                            break;
                        case "\u601d\u5357\u53bf":
                            CITYID = "3026";
                            break;
                        case "\u77f3\u9621\u53bf":
                            CITYID = "3027";
                            break;
                        case "\u7389\u5c4f\u4f97\u65cf\u81ea\u6cbb\u53bf":
                            CITYID = "3028";
                            break;
                        case "\u677e\u6843\u82d7\u65cf\u81ea\u6cbb\u53bf":
                            CITYID = "3029";
                            break;
                        case "\u5370\u6c5f\u571f\u5bb6\u65cf\u82d7\u65cf\u81ea\u6cbb\u53bf":
                            CITYID = "3030";
                            break;
                        case "\u6cbf\u6cb3\u571f\u5bb6\u65cf\u81ea\u6cbb\u53bf":
                            CITYID = "3031";
                            break;
                        case "\u4e07\u5c71\u533a":
                            CITYID = "3032";
                            break;
                        case "\u6bd5\u8282\u5e02":
                            CITYID = "3034";
                            break;
                        case "\u9ed4\u897f\u53bf":
                            CITYID = "3035";
                            break;
                        case "\u5927\u65b9\u53bf":
                            CITYID = "3036";
                            break;
                        case "\u7ec7\u91d1\u53bf":
                            CITYID = "3038";
                            break;
                        case "\u91d1\u6c99\u53bf":
                            CITYID = "3039";
                            break;
                        case "\u8d6b\u7ae0\u53bf":
                            CITYID = "3040";
                            break;
                        case "\u7eb3\u96cd\u53bf":
                            CITYID = "3041";
                            break;
                        case "\u5a01\u5b81\u5f5d\u65cf\u56de\u65cf\u82d7\u65cf\u81ea\u6cbb\u53bf":
                            CITYID = "3042";
                            break;
                        case "\u5174\u4e49\u5e02":
                            CITYID = "3044";
                            break;
                        case "\u671b\u8c1f\u53bf":
                            CITYID = "3045";
                            break;
                        case "\u5174\u4ec1\u53bf":
                            CITYID = "3046";
                            break;
                        case "\u666e\u5b89\u53bf":
                            CITYID = "3047";
                            break;
                        case "\u518c\u4eab\u53bf":
                            CITYID = "3048";
                            break;
                        case "\u6674\u9686\u53bf":
                            CITYID = "3049";
                            break;
                        case "\u8d1e\u4e30\u53bf":
                            CITYID = "3050";
                            break;
                        case "\u5b89\u9f99\u53bf":
                            CITYID = "3051";
                            break;
                        // The sequence skips "3052" before this case.
                        case "\u51ef\u91cc\u5e02":
                            CITYID = "3053";
                            break;
                        case "\u65bd\u79c9\u53bf":
                            CITYID = "3054";
                            break;
                        case "\u4ece\u6c5f\u53bf":
                            CITYID = "3055";
                            break;
                        case "\u9526\u5c4f\u53bf":
                            CITYID = "3056";
                            break;
                        case "\u9547\u8fdc\u53bf":
                            CITYID = "3057";
                            break;
                        case "\u9ebb\u6c5f\u53bf":
                            CITYID = "3058";
                            break;
                        case "\u53f0\u6c5f\u53bf":
                            CITYID = "3059";
                            break;
                        case "\u5929\u67f1\u53bf":
                            CITYID = "3060";
                            break;
                        case "\u9ec4\u5e73\u53bf":
                            CITYID = "3061";
                            break;
                        case "\u6995\u6c5f\u53bf":
                            CITYID = "3062";
                            break;
                        case "\u5251\u6cb3\u53bf":
                            CITYID = "3063";
                            break;
                        case "\u4e09\u7a57\u53bf":
                            CITYID = "3064";
                            break;
                        case "\u96f7\u5c71\u53bf":
                            CITYID = "3065";
                            break;
                        case "\u9ece\u5e73\u53bf":
                            CITYID = "3066";
                            break;
                        case "\u5c91\u5de9\u53bf":
                            CITYID = "3067";
                            break;
                        case "\u4e39\u5be8\u53bf":
                            CITYID = "3068";
                            break;
                        // The sequence skips "3069" before this case, and the last case ends at
                        // "3081".
                        case "\u90fd\u5300\u5e02":
                            CITYID = "3070";
                            break;
                        case "\u798f\u6cc9\u5e02":
                            CITYID = "3071";
                            break;
                        case "\u8d35\u5b9a\u53bf":
                            CITYID = "3072";
                            break;
                        case "\u60e0\u6c34\u53bf":
                            CITYID = "3073";
                            break;
                        case "\u7f57\u7538\u53bf":
                            CITYID = "3074";
                            break;
                        case "\u74ee\u5b89\u53bf":
                            CITYID = "3075";
                            break;
                        case "\u8354\u6ce2\u53bf":
                            CITYID = "3076";
                            break;
                        case "\u9f99\u91cc\u53bf":
                            CITYID = "3077";
                            break;
                        case "\u5e73\u5858\u53bf":
                            CITYID = "3078";
                            break;
                        case "\u957f\u987a\u53bf":
                            CITYID = "3079";
                            break;
                        case "\u72ec\u5c71\u53bf":
                            CITYID = "3080";
                            break;
                        case "\u4e09\u90fd\u6c34\u65cf\u81ea\u6cbb\u53bf":
                            CITYID = "3081";
                            break;
                        // Any district in the matching province that no case lists yields an empty
                        // string, which is then stored. Code reading Constant.CITYID can therefore
                        // see "" as well as the numbered ids.
                        default:
                            CITYID = "";
                            break;
                    }
                    // Stored after the switch in every province-match case, replacing any "2" set
                    // by the city check above.
                    Constant.CITYID = CITYID;
                } else if (!aMapLocation.getCity().equals("\u5317\u4eac")) {
                    Constant.CITYID = "2998";
                }
            } else {
                // A failed fix resets the shared id to "2998" even when an earlier fix had set
                // another value. The error code and info are logged under tag "AmapError".
                Constant.CITYID = "2998";
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }

        // The post comes after the id is written, so a subscriber handling this fix reads the
        // updated Constant.CITYID.
        EventBus.getDefault().post(aMapLocation);

    }
}
