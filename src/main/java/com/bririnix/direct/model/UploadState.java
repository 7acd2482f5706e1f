package com.bririnix.direct.model;

/**
 * State for item that need to be uploaded.
 * 
 */
public enum UploadState {
	/**
	 * Declaration order fixes the ordinals; UNSET is the first constant.
	 */
	UNSET,

	DRAFT,

	UPDATING,

	/**
	 * Upload successful
	 */
	UPLOADED;

}
