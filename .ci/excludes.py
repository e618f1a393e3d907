#!/usr/bin/env python3
"""Writes the pom's list of files that do not compile yet, from ../shared/compiles' output.

Usage, from the project's root, after ../shared/compiles:  python3 .ci/excludes.py [target/not-compiling.txt]
A folder whose files all stay out is named by one pattern. Files that use Lombok stay in: ../shared/compiles runs
javac without annotation processing, the Maven build runs Lombok.
"""
import os, re, sys
from collections import defaultdict

listing = sys.argv[1] if len(sys.argv) > 1 else "target/not-compiling.txt"
out = set()
for line in open(listing):
    p = line.split("\t")[0]
    if p.startswith("src/main/java/") and "import lombok." not in open(p).read():
        out.add(p[len("src/main/java/"):])
by_dir = defaultdict(set)
for p in out:
    by_dir[os.path.dirname(p)].add(os.path.basename(p))
patterns = ["**/*.2.java"]
for d in sorted(by_dir):
    present = {f for f in os.listdir("src/main/java/" + d) if f.endswith(".java") and not re.search(r"\.\d+\.java$", f)}
    if present <= by_dir[d]:
        patterns.append(d + "/*.java")
    else:
        patterns += [d + "/" + f for f in sorted(by_dir[d])]
pom = open("pom.xml").read()
block = "".join(f"            <exclude>{p}</exclude>\n" for p in patterns)
pom = re.sub(r"(<excludes>\n)(.*?)(\s*</excludes>)", lambda m: m.group(1) + block.rstrip("\n") + m.group(3), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(patterns)} exclude patterns for {len(out)} files")
