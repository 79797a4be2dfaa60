/*
 * Shows contacts in a RecyclerView, binding each row's name and address and loading its avatar
 * through the image loader that the Locator finds. setContacts also makes one pass over the list.
 * It gives every row a section index and adds one letter drawable for each run of equal first
 * letters, and getDrawableAt and getSectionAt read those results by position. Sections only come
 * out right for a sorted list, because a letter that comes back after a different one starts a new
 * section.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.contact.Contact;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.LetterDrawable;
import ru.pelraro.ui.fragments.view.RoundedImageView;
import ru.pelraro.utils.Locator;

/**
 * The address book: a row per contact (avatar, name, address), in sections by the name's first
 * letter; contacts come sorted by name.
 */
public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ContactHolder> {

    private final Context context;
    private final int letterSize;
    private List<Contact> contacts = new ArrayList<>();
    private int[] sections = new int[0];
    private final List<Drawable> letters = new ArrayList<>();

    public AddressBookAdapter(Context context) {
        this.context = context;
        // Letter size is 40dp in pixels: at density 2.5 that is round(100.0) = 100.
        this.letterSize = Math.round(40 * context.getResources().getDisplayMetrics().density);
    }

    public List<Contact> getContacts() {
        // Returns the list itself; sections and letters are only recomputed by setContacts.
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        // One entry per contact, holding the index into letters of that contact's section.
        sections = new int[contacts.size()];
        letters.clear();
        String last = null;
        for (int i = 0; i < contacts.size(); i++) {
            String name = contacts.get(i).getDisplayName();
            // An empty name falls under "#"; otherwise the first char is upper-cased, so "anna"
            // and "Alex" share "A".
            String letter = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
            // A new section starts whenever the letter differs from the previous row's: names
            // Anna, Boris, Alex give sections 0, 1, 2, not 0, 1, 0.
            if (!letter.equals(last)) {
                letters.add(new LetterDrawable(letter, 0, letterSize));
                last = letter;
            }
            // letters.size() - 1 is the most recently added letter, which is this row's section.
            sections[i] = letters.size() - 1;
        }
    }

    public Drawable getDrawableAt(int position) {
        // Throws if position is outside the list last given to setContacts.
        return letters.get(sections[position]);
    }

    public int getSectionAt(int position) {
        return sections[position];
    }

    /**
     * A blank letter, the size of the section letters.
     */
    public Drawable getDefaultDrawable() {
        return new LetterDrawable("", 0, letterSize);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.suggest_person, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        Contact contact = contacts.get(position);
        holder.name.setText(contact.getDisplayName());
        holder.email.setText(contact.getEmail());
        // The loader is picked by the contact's email, and the callback is given the holder's
        // avatar view.
        Locator.from(context).locate(ImageLoaderRepository.class).getImageLoader(contact.getEmail())
                .loadAvatar(holder.avatar, contact.getDisplayName(), context, new BaseBitmapDownloadedCallback(holder.avatar));
    }

    static class ContactHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final RoundedImageView avatar;
        final TextView email;

        ContactHolder(View view) {
            super(view);
            name = view.findViewById(R.id.contact_name);
            avatar = view.findViewById(R.id.contact_avatar);
            // Rounding is applied once, when the holder is created, not on every bind.
            avatar.applyRounding();
            email = view.findViewById(R.id.contact_email);
        }
    }
}
