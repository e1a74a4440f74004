/*
 * Describes an item by a title, a subtitle, a count and an ordinal.
 */
package app.details;

public interface DetailsSource {

	public String getTitle();

	public int getCount();

	public String getSubtitle();

	public int getOrdinal();

}
