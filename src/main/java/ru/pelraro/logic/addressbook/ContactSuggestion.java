/*
 * Holds one autocomplete match: display name, email, priority and the type of match that found it.
 * Identity is the email alone, so sets of suggestions keep one entry per address.
 */
package ru.pelraro.logic.addressbook;

import ru.pelraro.data.contact.Contact;
import ru.pelraro.logic.addressbook.AddressbookAutoCompleteAdapter.SuggestionType;

public class ContactSuggestion {
	public String displayName;
	public String email;
	public Integer priority;
	public SuggestionType type;

	public ContactSuggestion() {
		super();
	}

	public ContactSuggestion(String email, String displayName, int priority,
			SuggestionType type) {
		this.displayName = displayName;
		this.email = email;
		this.priority = priority;
		this.type = type;
	}

	public ContactSuggestion(Contact contact, SuggestionType type) {
		this.email = contact.getEmail();
		this.displayName = contact.getDisplayName();
		this.priority = contact.getPriority();
		this.type = type;
	}

	/**
	 * Hash and equality compare the email exactly, case included; a null email throws here.
	 */
	@Override
	public int hashCode() {
		return email.hashCode();
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == null)
			return false;

		if (this == obj)
			return true;

		if (getClass() != obj.getClass()) {
			return false;
		}
		ContactSuggestion other = (ContactSuggestion) obj;
		return email.equals(other.email);
	}

	@Override
	public String toString() {
		// The drop-down row text is built from this string.
		return email + " : " + displayName + " : " + priority + " : " + type;
	}

}
