// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb): the client used when none is given, and the ways of opening other apps' links.
package com.just.agentweb;

public class DefaultWebClient extends WebViewClient {
    public enum OpenOtherPageWays {
        ASK, DISALLOW
    }
}
