/*
 * Outcome of HttpUtil.fetchString: either the decoded body or a bare failure.
 */
package com.gallavex.surface;

public interface StringCallback {
    void onSuccess(final String str);

    void onFailure();
}
