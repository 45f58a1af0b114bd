package com.brivolor.drmdlc.api;

final class DxTextAttribute {
    // Attribute text value
    private String mValue;
    // Attribute text name
	private String mName ;

	public DxTextAttribute( String name, String value ) {
		this.mName = name;
        this.mValue = value;
	}
	
	// Value
    public final String getValue() {
		return mValue;
	}
    // Attribute name
    public final String getName() { 
    	return mName;
	}
};
