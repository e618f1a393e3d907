/* Stand-in for com.esotericsoftware.wildcard.Paths, which no registry serves: collects the files under a folder whose path relative to it matches a regular expression. */
package com.esotericsoftware.wildcard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Walks the folder tree recursively and keeps each file whose slash-separated path, relative to
 * the given folder, fully matches any one of the patterns.
 */
public class Paths {
    private final List<File> files = new ArrayList<>();

    public Paths regex(String dir, String... regexes) {
        File root = new File(dir);
        List<Pattern> patterns = new ArrayList<>();
        for (String regex : regexes) {
            patterns.add(Pattern.compile(regex));
        }
        collect(root, "", patterns);
        return this;
    }

    private void collect(File folder, String prefix, List<Pattern> patterns) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String relative = prefix + child.getName();
            if (child.isDirectory()) {
                collect(child, relative + "/", patterns);
                continue;
            }
            for (Pattern pattern : patterns) {
                if (pattern.matcher(relative).matches()) {
                    files.add(child);
                    break;
                }
            }
        }
    }

    public File[] getFiles() {
        return files.toArray(new File[0]);
    }
}
