/*
 * A single tag text in a Serializable bean, so it can be put into an Intent or Bundle as an extra.
 */
package com.cyvatro.ydg.ui.evaluate;

import java.io.Serializable;

/**
 * One review tag.
 */
public class EvaluationTagsEntity implements Serializable {

    private String tagText;

    public String getTagText() { return tagText; }
    public void setTagText(String tagText) { this.tagText = tagText; }
}
