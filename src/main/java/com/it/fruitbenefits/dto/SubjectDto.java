/*
 * Carries one entry of a class or subject listing: a display name, a link, a logo and an app id,
 * plus an install flag. The two four-argument constructors differ only in the logo's form, so a
 * caller picks either a Drawable or a String logo, and the other logo field keeps its default.
 */
package com.it.fruitbenefits.dto;

import android.graphics.drawable.Drawable;

public class SubjectDto {

    private String id = "";

    private String classId = "";

    private String className = "";

    private String classLink = "";

    private Drawable classLogo;

    private String appId = "";

    private String subjectName = "";

    /**
     * Starts false; no constructor sets it, so only setAppInstall changes it.
     */
    private boolean isAppInstall = false;

    private String classLogoString = "";

    public SubjectDto() {

    }

    /**
     * Fills name, link, Drawable logo and app id; id, classId, subjectName and classLogoString all
     * stay empty strings.
     */
    public SubjectDto(String className, String classLink, Drawable classLogo, String appId) {
        this.className = className;
        this.classLink = classLink;
        this.classLogo = classLogo;
        this.appId = appId;
    }

    /**
     * Stores the logo as text in classLogoString, so getClassLogo returns null for objects built
     * here.
     */
    public SubjectDto(String className, String classLink, String classLogo,String appId) {
        this.className = className;
        this.classLink = classLink;
        this.classLogoString = classLogo;
        this.appId = appId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassLink() {
        return classLink;
    }

    public void setClassLink(String classLink) {
        this.classLink = classLink;
    }

    public Drawable getClassLogo() {
        return classLogo;
    }

    public void setClassLogo(Drawable classLogo) {
        this.classLogo = classLogo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isAppInstall() {
        return isAppInstall;
    }

    public void setAppInstall(boolean appInstall) {
        isAppInstall = appInstall;
    }

    public String getClassLogoString() {
        return classLogoString;
    }

    public void setClassLogoString(String classLogoString) {
        this.classLogoString = classLogoString;
    }
}
