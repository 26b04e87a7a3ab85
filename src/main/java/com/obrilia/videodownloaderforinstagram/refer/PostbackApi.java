package com.obrilia.videodownloaderforinstagram.refer;

import j.q.d_2;
import j.q.p;

public interface PostbackApi {

    /**
     * Relative path, joined to the base address set in RetrofitClient; the argument is sent under
     * the name "id".
     */
    @d_2("postback.php")
    j.b_2<String> postback(@p("id") String tab);

}
