// Stand-in for the Google Play core library's review token (see ReviewManager).
package com.google.android.play.core.review;

public class ReviewInfo {
}
