/*
 * Subclasses OffersWebView without adding or overriding any member.
 */
package com.elvavio.lib;

import com.elvavio.ad.OffersWebView;

public class DgAdView extends OffersWebView {
}
