/*
 * Answer of getEveryRushIntent; once Gson parses it, its data carries one url string.
 */
package com.sytetia.shoppingguide.model.response;

public class ResponseEveryRushIntentData extends ApiResponse<ResponseEveryRushIntentData.IntentData> {

    public static class IntentData {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
