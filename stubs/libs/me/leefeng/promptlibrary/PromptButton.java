// Replacement for PromptLibrary (me.leefeng.promptlibrary), which no registry serves: a button
// of a prompt, its text and what pressing it does.
package me.leefeng.promptlibrary;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
