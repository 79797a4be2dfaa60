/*
 * Supplies recipient autocomplete rows by filtering contacts against the typed text and binding
 * each match to a row with name, email and avatar. ArrayFilter.performFiltering normalises the
 * text and calls findSuggestions. That method runs one contact-provider query per SuggestionType
 * in order and, when READ_CONTACTS is granted, merges grouped system-contact matches. Excluded
 * emails are then dropped, results are ordered by groupOrder, sorted within each group and capped
 * at RESULT_COUNT_LIMIT. publishResults swaps in the resulting AddressBookDataSet, which getCount,
 * getItem and getView read; the exclusion set is shared by the adapter and its filter.
 */
package ru.pelraro.logic.addressbook;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.my.mail.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.contact.Contact;
import ru.pelraro.data.contact.SystemContactsProviderHelper;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.fragments.view.RoundedImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.Retranslator;
import ru.pelraro.utils.TranslitRuEn;

/**
 * List rows and drop-down rows both read dataSet, which only publishResults replaces; getView and
 * getDropDownView render the same suggestion with different layouts.
 */
@LogConfig(logLevel = Level.D, logTag = "AddressbookAutoCompleteAdapter")
public class AddressbookAutoCompleteAdapter extends BaseAdapter implements Filterable, ExcludableEmailAdapter {

	private static final Log log = Log.getLog(AddressbookAutoCompleteAdapter.class);
	/**
	 * Caps each query's LIMIT and the final number of rows; findSuggestions stops querying once 20
	 * distinct emails are collected.
	 */
	private static final int RESULT_COUNT_LIMIT = 20;

	/**
	 * View holder kept in a row's tag so recycled rows skip findViewById; prefix records the query
	 * text the row was last bound for.
	 */
	private static final class SuggestHolder {
		TextView nameView;
		@Nullable
		RoundedImageView avatarView;
		TextView emailView;
		String prefix;
	}

	/**
	 * Snapshot of one filter pass: the ordered suggestions and the normalised prefix that produced
	 * them; a null list becomes empty so getCount never sees null.
	 */
	private static class AddressBookDataSet {
		private List<ContactSuggestion> suggestions = new ArrayList<ContactSuggestion>();
		private String prefix;

		public AddressBookDataSet() {
		}

		public AddressBookDataSet(List<ContactSuggestion> suggestions,
								  String prefix) {
			this.suggestions = suggestions == null ? new ArrayList<ContactSuggestion>() : suggestions;
			this.prefix = prefix;
		}

		public void clear() {
			suggestions = new ArrayList<ContactSuggestion>();
			prefix = null;
		}
	}

	/**
	 * Kinds of match from strongest to weakest; both word-start types share priority 0, so
	 * getSortPriority does not separate them.
	 */
	public enum SuggestionType {
		EMAIL_WORD_START_WITH(0), NAME_WORD_START_WITH(0), EMAIL_WORD_CONTAIN(
				1), NAME_WORD_CONTAIN(2), EMAIL_CONTAIN(3), NAME_CONTAIN(4);

		private final int sortPriority;

		private SuggestionType(int sortPriority) {
			this.sortPriority = sortPriority;
		}

		public int getSortPriority() {
			return sortPriority;
		}

		/**
		 * Each clause has two placeholders, filled by getArgs with the typed prefix and its
		 * retranslated form; the first takes '/' as its escape character.
		 */
		public String getWhere() {
			String where = null;
			switch (this) {
				// The START_WITH and CONTAIN clauses for the same column are identical text; only
				// the patterns from getArgs differ.
				case EMAIL_WORD_START_WITH : {
					where = "email_words LIKE ? ESCAPE '/' OR email_words LIKE ?";
					break;
				}
				case NAME_WORD_START_WITH : {
					where = "name_words LIKE ? ESCAPE '/' OR name_words LIKE ?";
					break;
				}
				case EMAIL_WORD_CONTAIN : {
					where = "email_words LIKE ? ESCAPE '/' OR email_words LIKE ?";
					break;
				}
				case NAME_WORD_CONTAIN : {
					where = "name_words LIKE ? ESCAPE '/' OR name_words LIKE ?";
					break;
				}
				case EMAIL_CONTAIN: {
					where = "email LIKE ? ESCAPE '/' OR email LIKE ?";
					break;
				}
				case NAME_CONTAIN: {
					where = "display_name LIKE  ? ESCAPE '/' OR display_name LIKE  ?";
					break;
				}
			}
			return where;
		}

		/**
		 * Escapes '%' and '_' with '/' before building patterns, so "a_b" becomes "a/_b" and
		 * matches a literal underscore in the first clause; the retranslated form is derived from
		 * the already escaped text.
		 */
		public String[] getArgs(String prefix) {
			prefix = prefix.replaceAll("%", "/%").replaceAll("_", "/_");
			String transPrefix = Retranslator.getInstance().retranslate(prefix);
			log.d("transPrefix " + " = " + transPrefix);
			switch (this) {
				// The '*' before the prefix anchors the match at a '*' in the word column, the
				// same marker matchesType looks for when testing word starts.
				case EMAIL_WORD_START_WITH :
                    return new String[]{
                            "%*" + prefix + "%",
                            "%*" + transPrefix + "%"};
				case NAME_WORD_START_WITH :
					return new String[]{"%*" + prefix + "%",
							"%*" + transPrefix + "%"};
				case EMAIL_WORD_CONTAIN :
					return new String[]{"%" + prefix + "%",
							"%" + transPrefix + "%"};
				case NAME_WORD_CONTAIN :
					return new String[]{"%" + prefix + "%",
							"%" + transPrefix + "%"};
				case EMAIL_CONTAIN :
					return new String[]{"%" + prefix + "%",
							"%" + transPrefix + "%"};
				case NAME_CONTAIN :
					return new String[]{"%" + prefix + "%",
							"%" + transPrefix + "%"};
			}
			// Reached only if a constant is added without a case above.
			return null;
		}

		/**
		 * Returns a fresh array in strength order, which findSuggestions relies on to fill the
		 * strongest matches first.
		 */
		public static SuggestionType[] getAllTypes() {
			return new SuggestionType[]{EMAIL_WORD_START_WITH,
					NAME_WORD_START_WITH, EMAIL_WORD_CONTAIN,
					NAME_WORD_CONTAIN, EMAIL_CONTAIN, NAME_CONTAIN};
		}
	}

	/**
	 * Application context taken in the constructor; used for content queries, permission checks
	 * and avatar loading.
	 */
	private final Context context;
	/**
	 * Current published results; replaced wholesale by publishResults and otherwise changed only
	 * by clear.
	 */
	private AddressBookDataSet dataSet = new AddressBookDataSet();

	/**
	 * Orders by descending priority, then by descending email; e.g. priorities 5 and 3 put 5
	 * first, and equal priorities put "b@x" before "a@x".
	 */
	static class SuggestionsComparator implements Serializable,
			Comparator<ContactSuggestion> {

		@Override
		public int compare(ContactSuggestion lhs, ContactSuggestion rhs) {
			int result = rhs.priority.compareTo(lhs.priority);
			if (result == 0) {
				result = rhs.email.compareTo(lhs.email);
			}
			return result;
		}
	}

	static private SuggestionsComparator comparator = new SuggestionsComparator();
	/**
	 * Display order of result groups: word-start matches on email or name, then email-word,
	 * name-word, email-anywhere and name-anywhere matches; each group is sorted separately by
	 * comparator.
	 */
	static private ArrayList<SuggestionType[]> groupOrder = new ArrayList<SuggestionType[]>();
	static {
		groupOrder.add(new SuggestionType[]{
				SuggestionType.EMAIL_WORD_START_WITH,
				SuggestionType.NAME_WORD_START_WITH});
		groupOrder
				.add(new SuggestionType[]{SuggestionType.EMAIL_WORD_CONTAIN});
		groupOrder
				.add(new SuggestionType[]{SuggestionType.NAME_WORD_CONTAIN});
		groupOrder.add(new SuggestionType[]{SuggestionType.EMAIL_CONTAIN});
		groupOrder.add(new SuggestionType[]{SuggestionType.NAME_CONTAIN});
	}

	private LayoutInflater inflater;
	/**
	 * 0 means the inflated drop-down row itself is the TextView; otherwise the id of a TextView
	 * inside it.
	 */
	private int textViewResourceId = 0;
	/**
	 * Copy-on-write so the filter's worker thread can iterate it while callers add or remove
	 * entries; entries are stored lowercased.
	 */
	private Set<String> excludedEmails = new CopyOnWriteArraySet<String>();
	private int dropDownResource;
	/**
	 * Called by drop-down row clicks with null parent and view, and the position passed as both
	 * position and id.
	 */
	private AdapterView.OnItemClickListener onItemClickListener;

	/**
	 * Created lazily by getArrayFilter and reused, so every filter pass sees the same
	 * excludedEmails set.
	 */
	private ArrayFilter filter;

	@Override
	public Filter getFilter() {
		return getArrayFilter();
	}

	@Override
	public Object getItem(int position) {
		return getSuggestion(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as id, so ids change between filter passes.
		return position;
	}

	/**
	 * The inflater comes from the caller's context so inflated rows use its theme, while only the
	 * application context is retained.
	 */
	public AddressbookAutoCompleteAdapter(Context context) {
		log.d("AddressbookAutoCompleteAdapter created");
		initInflater(context, R.layout.mailbox_addressbook_autocomplete_list_item, 0);
		this.context = context.getApplicationContext();
	}

	private void initInflater(Context context, int resource,
							  int textViewResourceId) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.dropDownResource = resource;
		this.textViewResourceId = textViewResourceId;
	}

	@Override
	public void addExcludedEmail(String email) {
		excludedEmails.add(email.toLowerCase());
	}

	@Override
	public void removeExcludedEmail(String email) {
		String emailToLowerCase = email.toLowerCase();
		excludedEmails.remove(emailToLowerCase);
	}

	/**
	 * Public here to satisfy ExcludableEmailAdapter; it only delegates.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataSet.suggestions.size();
	}

	public ContactSuggestion getSuggestion(int position) {
		return dataSet.suggestions.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SuggestHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.suggest_person, parent,
					false);
			// Installs the slide-in layout animation on the parent only while it has none.
			setupLayoutAnimation(parent);
		}

		final Object tag = convertView.getTag();
		// A freshly inflated view has no tag, so the holder is built once here and the avatar view
		// is rounded.
		if (tag == null) {
			holder = new SuggestHolder();
			holder.nameView = convertView
					.findViewById(R.id.contact_name);
			holder.avatarView = convertView
					.findViewById(R.id.contact_avatar);
			holder.avatarView.applyRounding();
			holder.emailView = convertView
					.findViewById(R.id.contact_email);
        } else {
			holder = (SuggestHolder) tag;
		}
		convertView.setTag(holder);

		ContactSuggestion item = dataSet.suggestions.get(position);
		holder.nameView.setText(item.displayName);
		holder.emailView.setText(item.email);
		// The loader is chosen by email and given the display name plus a callback bound to this
		// avatar view.
		if (holder.avatarView != null) {
			Locator.from(context)
					.locate(ImageLoaderRepository.class)
					.getImageLoader(item.email)
					.loadAvatar(holder.avatarView, item.displayName, context, new BaseBitmapDownloadedCallback(holder.avatarView));
		}
		holder.prefix = dataSet.prefix;
		log.d("avatarLoader position = " + position);
		log.d("avatarLoader convertView = " + convertView);
		log.d("avatarLoader holder.emailView = " + holder.emailView);
		log.d("avatarLoader holder.prefix = " + holder.prefix);
		return convertView;
	}

	/**
	 * Drop-down rows show the suggestion's toString text in a single TextView and forward clicks
	 * to onItemClickListener.
	 */
	private View createViewFromResource(final int position, View convertView,
										ViewGroup parent, int resource) {
		View view;
		TextView text;

		if (convertView == null) {
			view = inflater.inflate(resource, parent, false);
		} else {
			view = convertView;
		}

		// A cast failure means the layout root is not a TextView and no inner id was set; it is
		// rethrown as IllegalStateException.
		try {
			if (textViewResourceId == 0) {
				text = (TextView) view;
			} else {
				text = view.findViewById(textViewResourceId);
			}
		} catch (ClassCastException e) {
			log.e("You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"ArrayAdapter requires the resource ID to be a TextView", e);
		}

		final String value = this.getSuggestion(position).toString();
		// drop the last two characters of the text
		text.setText(value.substring(0, value.length() - 2));
		// Each bind installs a new listener capturing this position, so a recycled view reports
		// its current row.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(null, null, position, position);
				}
			}
		});
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createViewFromResource(position, convertView, parent,
				dropDownResource);
	}

	public ArrayFilter getArrayFilter() {
		if (filter == null)
			filter = new ArrayFilter(excludedEmails);
		return filter;
	}

	/**
	 * Results go into a HashSet keyed by email, so a contact found by several types keeps its
	 * first, strongest type; the loop stops once 20 are collected.
	 */
	protected HashSet<ContactSuggestion> findSuggestions(String prefix) {
		log.d("findSuggestions start");
		HashSet<ContactSuggestion> result = new HashSet<ContactSuggestion>();
		int suggestionsCount = 0;

		SuggestionType[] suggestionTypes = SuggestionType.getAllTypes();
		Map<SuggestionType, List<ContactSuggestion>> findOnSystem = null;
		for (int i = 0; i < suggestionTypes.length && result.size() < RESULT_COUNT_LIMIT; i++) {
			queryContacts(suggestionTypes[i], prefix, RESULT_COUNT_LIMIT, result);
			suggestionsCount = result.size();
			if (suggestionsCount >= RESULT_COUNT_LIMIT) {
				break;
			}
			// System results are fetched at most once, on the first type that stays under the
			// limit, and then indexed by type; the map only has email-word and EMAIL_CONTAIN keys,
			// so the name types add nothing from it.
			if (findOnSystem == null && Permission.READ_CONTACTS.isGranted(context)) {
				findOnSystem = groupSuggestionsByType(prefix,
						RESULT_COUNT_LIMIT);
			}
			if (findOnSystem != null) {
				List<ContactSuggestion> list = findOnSystem
						.get(suggestionTypes[i]);
				if (list != null) {
					result.addAll(list);
				}
			}
		}
		return result;
	}

	/**
	 * Keeps only email-word matches from system contacts and buckets them by type, changing each
	 * one's type in place when downgraded.
	 */
	final Map<SuggestionType, List<ContactSuggestion>> groupSuggestionsByType(
			String prefix, int limit) {
		log.d("start findSuggestions in system");
		List<ContactSuggestion> suggestions = getSuggestionsInSystem(prefix, limit);
		log.d("find match start");
		Map<SuggestionType, List<ContactSuggestion>> map = new HashMap<SuggestionType, List<ContactSuggestion>>();

		for (ContactSuggestion next : suggestions) {
			// only email word matches are grouped
			if (!next.type.equals(SuggestionType.EMAIL_WORD_CONTAIN)
					&& !next.type.equals(SuggestionType.EMAIL_WORD_START_WITH)) {
				continue;
			}

			if (!matchesEmail(next.email, prefix)) {
				next.type = SuggestionType.EMAIL_CONTAIN;
			}
			List<ContactSuggestion> list = map.get(next.type);
			if (list == null) {
				list = new ArrayList<ContactSuggestion>();
				map.put(next.type, list);
			}
			list.add(next);

		}
		return map;
	}

	/**
	 * Checks only the local part before the first '@'; an email with no '@' or starting with one
	 * returns false. Falls back to the transliterated prefix when the raw one is not found.
	 */
	private boolean matchesEmail(String email, String prefix) {
		int endIndex = email.indexOf("@");
		if (endIndex > 0) {
			String localPart = email.substring(0, endIndex);
			if (localPart.contains(prefix)) {
				return true;
			}
			prefix = transliterate(prefix);
			if (!TextUtils.isEmpty(prefix) && localPart.contains(prefix)) {
				return true;
			}

		}
		return false;
	}

	/**
	 * Collects system-contact matches in three widening stages and returns as soon as 20 are
	 * collected: email start matches, then email word or substring matches, then a contact search.
	 */
	protected List<ContactSuggestion> getSuggestionsInSystem(String prefix, int limit) {
		log.d("getSuggestionsInSystem start");

		String transPrefix = transliterate(prefix);
		log.d("translit " + " = " + transPrefix);
		List<ContactSuggestion> result = new ArrayList<ContactSuggestion>();

		List<ContactSuggestion> suggestions = SystemContactsProviderHelper
				.getEmailStartWithSuggestions(
                        context,
                        new String[]{prefix + "%",
                                "%." + transPrefix + "%"}, limit,
                        SuggestionType.EMAIL_WORD_START_WITH);

		result.addAll(suggestions);
		log.d("getSuggestionsInSystem getEmailStartWithSuggestions EMAIL_WORD_START_WITH count " + " = "
				+ result.size());
		if (result.size() >= RESULT_COUNT_LIMIT) {
			log.d("getSuggestionsInSystem end 1 count " + " = "
					+ result.size());
			return result;
		}

		suggestions = SystemContactsProviderHelper
				.getEmailStartWithSuggestions(
                        context,
						new String[]{
                                "%." + prefix + "%",
								"%@" + prefix + "%",
								"%" + prefix + "%",
								"%." + transPrefix + "%"
						}, limit,
						SuggestionType.EMAIL_WORD_CONTAIN);

		result.addAll(suggestions);
		log.d("getSuggestionsInSystem getEmailStartWithSuggestions EMAIL_WORD_CONTAIN count " + " = "
				+ result.size());
		if (result.size() >= RESULT_COUNT_LIMIT) {
			log.d("getSuggestionsInSystem end 2 count " + " = "
					+ result.size());
			return result;
		}

		// Up to 40 contacts each for the raw and transliterated prefix are concatenated, so
		// contacts written in either form are found.
		List<Contact> contacts = SystemContactsProviderHelper.getSuggestions(context,
				prefix, 40);
		contacts.addAll(SystemContactsProviderHelper.getSuggestions(context,
				transPrefix, 40));

		SuggestionType[] allTypes = SuggestionType.getAllTypes();
		for (Contact contact : contacts) {
			// Types are tried in strength order, and the inner break keeps only the first matching
			// type per contact.
			for (SuggestionType type : allTypes) {
				if (matchesType(prefix, transPrefix, contact, type)) {
					result.add(new ContactSuggestion(contact, type));
					if (result.size() >= RESULT_COUNT_LIMIT) {
						log.d("getSuggestionsInSystem end 3 count " + " = "
								+ result.size());
						return result;
					}
					break;
				}
			}
		}

		log.d("getSuggestionsInSystem end count " + " = " + result.size());
		return result;
	}

	/**
	 * Prefers the TranslitRuEn result and uses the Retranslator result only when the first is null
	 * or empty.
	 */
	private String transliterate(String prefix) {
		String transPrefix = TranslitRuEn.getInstance().transliterate(prefix);
		String retransPrefix = Retranslator.getInstance().retranslate(prefix);
		return !TextUtils.isEmpty(transPrefix) ? transPrefix : retransPrefix;
	}

	/**
	 * Queries the app's contact provider with the type's clause and arguments, highest priority
	 * first, at most limit rows; the set ignores emails already present, so earlier types win.
	 */
	protected void queryContacts(SuggestionType type, String prefix, int limit,
								 Set<ContactSuggestion> result) {
		final Cursor cursor = context.getContentResolver().query(
				Contact.CONTENT_URI,
				new String[]{"_id",
						"email", "name",
						"lastname", "display_name",
						"priority", "account"},
				type.getWhere(), type.getArgs(prefix),
				"priority DESC LIMIT " + String.valueOf(limit));
		List<ContactSuggestion> list = new ArrayList<ContactSuggestion>();
		try {
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body does
			// not run.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Column indices follow the projection: 1 email, 2 name, 3 lastname, 4
				// display_name, 5 priority.
				String email = cursor.getString(1);
				ContactSuggestion suggestion = new ContactSuggestion(email,
						Contact.getDisplayName(email, cursor.getString(2),
								cursor.getString(3), cursor.getString(4)),
						cursor.getInt(5), type);
				result.add(suggestion);
				list.add(suggestion);
				cursor.moveToNext();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		log.d("TYPE=" + type + " count = " + list.size() + " prefix="+prefix);
		for (ContactSuggestion suggestion : list) {
			log.d(suggestion.toString());
		}
	}

	/**
	 * Copies into a new list before wrapping, so the caller works on a snapshot unaffected by
	 * later changes to the source collection.
	 */
	private static <T> List<T> toUnmodifiableList(Collection<T> collection) {
		List<T> result = new ArrayList<T>();
		for (T item : collection) {
			result.add(item);
		}
		return Collections.unmodifiableList(result);
	}

	/**
	 * Applies the same match kinds in memory to a system Contact's word lists, email and display
	 * name, accepting either the raw or the transliterated prefix.
	 */
	protected static boolean matchesType(String prefix, String transPrefix, Contact contact,
										 SuggestionType type) {
		switch (type) {
			case EMAIL_WORD_START_WITH : {
				return contact.getEmailWords().contains("*" + prefix)
						|| contact.getEmailWords().contains("*" + transPrefix);
			}
			case NAME_WORD_START_WITH : {
				return contact.getNameWords().contains("*" + prefix)
						|| contact.getNameWords().contains("*" + transPrefix);
			}
			case EMAIL_WORD_CONTAIN : {
				return contact.getEmailWords().contains(prefix)
						|| contact.getEmailWords().contains(transPrefix);
			}
			case NAME_WORD_CONTAIN : {
				return contact.getNameWords().contains(prefix)
						|| contact.getNameWords().contains(transPrefix);
			}
			case EMAIL_CONTAIN : {
				return contact.getEmail().contains(prefix)
						|| contact.getEmail().contains(transPrefix);
			}
			case NAME_CONTAIN : {
				return contact.getDisplayName().contains(prefix)
						|| contact.getDisplayName().contains(transPrefix);
			}
			default :
				break;
		}
		return false;
	}

	/**
	 * Per android.widget.Filter, performFiltering runs on a worker thread and publishResults on
	 * the UI thread; prefix holds the last normalised query and is copied into each result set.
	 */
	public class ArrayFilter extends Filter {

		String prefix = "";
		private final Set<String> excludedEmails;

		private ArrayFilter(Set<String> excludedEmails) {
			this.excludedEmails = excludedEmails;
		}

		@Override
		@NotNull
		public FilterResults performFiltering(CharSequence prefix) {
			// Snapshot the exclusions first, so additions and removals during filtering do not
			// affect this pass.
			final List<String> excludedEmailsList = toUnmodifiableList(excludedEmails);
			if (prefix == null) {
				return new FilterResults();
			}
			log.d("perfomingFiltering:prefix = " + prefix);
			// Lowercases, strips zero-width spaces and trims; e.g. " Ann" plus a zero-width space
			// becomes "ann". A query that is blank after this returns empty results.
			this.prefix = prefix.toString().toLowerCase().replace(String.valueOf('\u200b'), "").trim();
			if (this.prefix.length() == 0) {
				return new FilterResults();
			}

			HashSet<ContactSuggestion> suggestions = findSuggestions(this.prefix);
			List<ContactSuggestion> list = new ArrayList<ContactSuggestion>(suggestions);
			for (Iterator<ContactSuggestion> it = list.iterator(); it.hasNext();) {
				ContactSuggestion contact = it.next();
				// Exclusions are stored lowercased, so the email is compared lowercased.
				if (excludedEmailsList.contains(contact.email.toLowerCase())) {
					it.remove();
				}
			}
			log.d("sortByGroupOrder");
			List<ContactSuggestion> sorted = new ArrayList<ContactSuggestion>();
			// Groups are appended in groupOrder, each sorted by comparator, stopping once 20 rows
			// are collected.
			for (SuggestionType[] types : groupOrder) {
				sorted.addAll(filterByTypes(list, types, RESULT_COUNT_LIMIT));
				if (sorted.size() >= RESULT_COUNT_LIMIT) {
					break;
				}
			}
			log.d("sortByGroupOrder end");
			// The final size is the smaller of the filtered count and 20.
			int count = Math.min(list.size(), RESULT_COUNT_LIMIT);
			sorted = sorted.subList(0, count);
			log.d("perfomingFiltering finish: prefix = " + prefix);
			return buildFilterResults(sorted);
		}

		private FilterResults buildFilterResults(List<ContactSuggestion> sorted) {
			FilterResults results = new FilterResults();
			results.values = new AddressBookDataSet(sorted, prefix);
			results.count = sorted.size();
			return results;
		}

		/**
		 * Picks the suggestions whose type is one of the given types and returns them sorted by
		 * descending priority, then email.
		 */
		private Collection<ContactSuggestion> filterByTypes(
				List<ContactSuggestion> list, SuggestionType[] types, int limit) {
			List<ContactSuggestion> result = new ArrayList<ContactSuggestion>();
			for (ContactSuggestion contactSuggestion : list) {
				for (SuggestionType suggestionType : types) {
					if (contactSuggestion.type.equals(suggestionType)) {
						result.add(contactSuggestion);
						if (result.size() >= limit) {
							break;
						}
					}
				}
			}
			Collections.sort(result, comparator);
			return result;

		}

		@Override
		public void publishResults(CharSequence prefix, FilterResults results) {

			if (results == null) {
				dataSet.clear();
				notifyDataSetChanged();
				return;
			}

			dataSet = (results.values == null) ? new AddressBookDataSet()
					: (AddressBookDataSet) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}

	private void setupLayoutAnimation(final ViewGroup vg) {
		if (shouldApplyLayoutAnimation(vg)) {
			vg.setLayoutAnimation(loadLayoutAnimation(vg.getContext()));
		}
	}

	/**
	 * A parent that already has a layout animation keeps it.
	 */
	private boolean shouldApplyLayoutAnimation(final ViewGroup vg) {
		return vg.getLayoutAnimation() == null;
	}

	private LayoutAnimationController loadLayoutAnimation(final Context context) {
		return AnimationUtils.loadLayoutAnimation(context, R.anim.vertical_slide_in_layout_anim);
	}
}
