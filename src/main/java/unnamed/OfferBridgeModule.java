package unnamed;

import com.fineboost.utils.jsbridge.JsModel;

/**
 * The module the offer wall page reaches through the "OfferBridge" protocol.
 */
public class OfferBridgeModule implements JsModel {
}
