package pl.syrevel.mobile.battery.core;

import android.graphics.drawable.Drawable;

/**
 * Item holding a code, an icon and a label.
 */
public class IconItem
{
	public static final int MODE_DEFAULT = 0;
	
	public static final int MODE_ALTERNATE = 1;

	/**
	 * Identifier of the item.
	 */
	private int code;
	
	/**
	 * Icon of the item.
	 */
	private Drawable icon;
	
	/**
	 * Label of the item.
	 */
	private String label;
	
	/**
	 * Initializes new instance of class by updating its fields.
	 * 
	 * @param code Item code.
	 * @param icon Item icon.
	 * @param label Item label.
	 */
	public IconItem(int code, Drawable icon, String label) {
		// Nothing is validated, so a null icon or label is stored as given.
		this.code = code;
		// The caller's Drawable reference is stored as is. Changes to it are seen by this item.
		this.icon = icon;
		this.label = label;
	}

	/**
	 * Gets item code.
	 * 
	 * @return Item code.
	 */
	public int getCode() {
		return code;
	}


	/**
	 * Replaces item code with new value.
	 * 
	 * @param code New item code.
	 */
	public void setCode(int code) {
		this.code = code;
	}


	/**
	 * Sets new icon.
	 * 
	 * @param icon New icon.
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}


	/**
	 * Sets new label.
	 * 
	 * @param label New label.
	 */
	public void setLabel(String label) {
		this.label = label;
	}


	/**
	 * Retrieves icon.
	 * 
	 * @return Icon.
	 */
	public Drawable getIcon() {
		return icon;
	}


	/**
	 * Retrieves label.
	 * 
	 * @return Label.
	 */
	public String getLabel() {
		return label;
	}
}
