package com.sytetia.shoppingguide.model.response;

/**
 * An API answer: status 0 with data, any other status is an error.
 */
public class ApiResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
