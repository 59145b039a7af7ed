// Replacement for PromptLibrary (me.leefeng.promptlibrary), which no registry serves: called
// when a prompt's button is pressed.
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
