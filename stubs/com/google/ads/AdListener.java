// Stand-in for the ad SDK's listener: a is received, a with an ErrorCode failed, b, c and d the
// screen's dismiss, leave and present calls.
package com.google.ads;

public interface AdListener {

	void a(Ad ad);

	void a(Ad ad, AdRequest.ErrorCode errorCode);

	void b(Ad ad);

	void c(Ad ad);

	void d(Ad ad);
}
