// Stand-in for kosalgeek's asynctask library (not served by any registry): the callback that
// PostResponseAsyncTask hands the server's reply to.
package com.kosalgeek.asynctask;

public interface AsyncResponse {
    void processFinish(String output);
}
