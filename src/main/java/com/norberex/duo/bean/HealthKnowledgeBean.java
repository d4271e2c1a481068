/*
 * A plain title and content pair that HealthKnowledgeAdapter reads through the getters; both stay
 * null until the setters run.
 */
package com.norberex.duo.bean;

/** One health tip of the walk tab. */
public class HealthKnowledgeBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
