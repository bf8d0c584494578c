/*
 * Read-only serializable text section holding a title and a body string.
 */
package com.solvorio.beautyathome.data.leafs;

import java.io.Serializable;

public class TutorialText implements Serializable {
    private String title;
    private String body;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }
}
