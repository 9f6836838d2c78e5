/*
 * One method takes a base, a path and a form map; the implementation decides how the request
 * travels.
 */
package com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter;

import java.util.Map;

/**
 * Sends a request whose answer goes to a ResponseCallback. params may be null.
 */
public interface HttpRequester<T> {

    void request(String base, String path, Map<String, String> params);
}
