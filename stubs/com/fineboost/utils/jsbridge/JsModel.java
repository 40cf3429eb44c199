// Stand-in for the ad SDK's jsbridge JsModel (not served): the type of a module a web page may call.
package com.fineboost.utils.jsbridge;

public interface JsModel {
}
