package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Bean;

import java.io.Serializable;

/**
 * One video of a training course, as the course reply's "videos" list gives it: id, title,
 * length in seconds, the learner's state (0 not watched, 1 watching, 2 watched, 3 to be watched
 * again) and the video's address (url), which the player plays.
 */
public class CourseBean implements Serializable {
    private int id;
    private String title;
    private long length;
    private int learnState;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getLength() {
        return length;
    }

    public int getLearnState() {
        return learnState;
    }

    public String getUrl() {
        return url;
    }
}
