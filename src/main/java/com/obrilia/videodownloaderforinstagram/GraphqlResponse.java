/*
 * Top-level Gson target whose only field maps the JSON key graphql to a GraphqlData.
 */
package com.obrilia.videodownloaderforinstagram;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GraphqlResponse implements Serializable {

    @SerializedName("graphql")
    private GraphqlData graphqlData;

    public GraphqlData getGraphqlData() {
        return graphqlData;
    }

}
