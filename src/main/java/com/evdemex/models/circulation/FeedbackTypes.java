/*
 * Holds a feedback type's id and name, plus a second group of m-prefixed Strings for a feedback
 * type, a description and remarks at several levels. No method links the two groups, so setName
 * leaves mFeedbackType untouched, and every field is null until set.
 */
package com.evdemex.models.circulation;

public class FeedbackTypes {
	private String name;
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	/**
	 * These fields are declared after the first accessors, which Java allows, so their position
	 * has no effect.
	 */
	private String mFeedbackType;
	private String mDescription;
	private String mRemarks;
	private String mCMRemarks;
	private String mRMRemarks;
	private String mDeptHeadRemarks;
	/**
	 * A JavaBeans introspector reads the suffix mFeedbackType, which already starts lowercase, and
	 * keeps it as the property name.
	 */
	public String getmFeedbackType() {
		return mFeedbackType;
	}
	public void setmFeedbackType(String mFeedbackType) {
		this.mFeedbackType = mFeedbackType;
	}
	public String getmDescription() {
		return mDescription;
	}
	public void setmDescription(String mDescription) {
		this.mDescription = mDescription;
	}
	public String getmRemarks() {
		return mRemarks;
	}
	public void setmRemarks(String mRemarks) {
		this.mRemarks = mRemarks;
	}
	public String getmCMRemarks() {
		return mCMRemarks;
	}
	public void setmCMRemarks(String mCMRemarks) {
		this.mCMRemarks = mCMRemarks;
	}
	public String getmRMRemarks() {
		return mRMRemarks;
	}
	public void setmRMRemarks(String mRMRemarks) {
		this.mRMRemarks = mRMRemarks;
	}
	public String getmDeptHeadRemarks() {
		return mDeptHeadRemarks;
	}
	public void setmDeptHeadRemarks(String mDeptHeadRemarks) {
		this.mDeptHeadRemarks = mDeptHeadRemarks;
	}
}
