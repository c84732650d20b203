// Stand-in for the Google Play core library's completion listener (see ReviewManager).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
