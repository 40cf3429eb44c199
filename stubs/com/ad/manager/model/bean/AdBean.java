// Stand-in for the cross-promotion AdBean (com.ad.manager, not served).
package com.ad.manager.model.bean;

public class AdBean {
}
