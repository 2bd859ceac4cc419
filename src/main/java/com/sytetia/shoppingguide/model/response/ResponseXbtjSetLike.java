/*
 * Answer of setXbtjLike; Gson parses its data into the static nested SetLike, which holds only the
 * success flag.
 */
package com.sytetia.shoppingguide.model.response;

public class ResponseXbtjSetLike extends ApiResponse<ResponseXbtjSetLike.SetLike> {

    public static class SetLike {

        /** 1 when the like state changed. */
        private int success;

        public int getSuccess() {
            return success;
        }
    }
}
