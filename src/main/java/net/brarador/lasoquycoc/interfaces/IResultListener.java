package net.brarador.lasoquycoc.interfaces;

/**
 * Callback for the async fetches in DataServices.
 */
public interface IResultListener<T> {
    //Sự kiện thành công
    void onSuccess(T values);
    /**
     * Sự kiện thất bại
     * exceptionMsg: Trả về exception msg
     */
    void onFail(String exceptionMsg);
}
