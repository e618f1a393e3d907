/*
 * Percent-encodes text as UTF-8, then rewrites form-style output. URLEncoder gives "+" for space,
 * leaves "*" and encodes "~". So "a b*~" becomes "a+b*%7E", then "a%20b%2A~". A literal "+" is
 * already "%2B", so it is never turned into a space. No replacement output contains another
 * target, so the set's iteration order does not change the result.
 */
package solvato;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class PercentEncoder
{
	private static final String encodingErrorMessage = String.format(
			"Cannot find specified encoding: %s", "UTF-8");
	
	private static final Set replacements;
	
	static
	{
		Set replaceStrings = new HashSet();
		replaceStrings.add(new Replacement("*", "%2A"));
		replaceStrings.add(new Replacement("+", "%20"));
		replaceStrings.add(new Replacement("%7E", "~"));
		
		replacements = Collections.unmodifiableSet(replaceStrings);
	}
	
	public static String encode(String str)
	{
		String s = str;
		s = urlEncode(s);
		Replacement r;
		for (Iterator it = replacements.iterator(); it.hasNext();)
		{
			r = (Replacement) it.next();
			s = s.replace(r.target, r.replacement);
		}
		return s;
	}

	public static String urlEncode(String value)
	{
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			// Every Java platform must support UTF-8, so this branch turns the checked exception
			// into an unchecked one.
			throw new IllegalStateException(encodingErrorMessage, e);
		}
	}
}
