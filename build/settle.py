#!/usr/bin/env python3
# Moves first-commit files between src/main/java and pending/: compile; move every src/main/java file
# with an error to pending/ (same path); repeat until the build is clean.
# With --restore first moves all of pending/ back into src/main/java; with --part P only the
# pending files of part P (../shared/parts.tsv); with --files F the paths listed in file F.
# A stand-in of stubs/libs that cannot compile without waiting files waits in pending/stubs-libs/.
import os, re, subprocess, sys, shutil
top = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
os.chdir(top)
SRC, PEND = "src/main/java/", "pending/"
def move(rel, a, b):
    s, d = a + rel, b + rel
    if not os.path.exists(s): return
    os.makedirs(os.path.dirname(d), exist_ok=True)
    r = subprocess.run(["git", "mv", "-k", s, d], capture_output=True)
    if os.path.exists(s): shutil.move(s, d)
if "--part" in sys.argv or "--files" in sys.argv:
    # move back only the pending files of one part (parts.tsv) or those listed in a file
    if "--part" in sys.argv:
        part = sys.argv[sys.argv.index("--part") + 1]
        rows = [l.rstrip("\n").split("\t") for l in open(os.path.join(top, "../shared/parts.tsv"))][1:]
        want = [p for p, q in rows if q == part]
    else:
        want = [l.strip() for l in open(sys.argv[sys.argv.index("--files") + 1]) if l.strip()]
    for rel in want:
        move(rel, PEND, SRC)
elif "--restore" in sys.argv:
    for root, _, names in os.walk(PEND):
        for n in names:
            rel = os.path.relpath(os.path.join(root, n), PEND)
            if rel.startswith("stubs-libs/"): move(rel[11:], PEND + "stubs-libs/", "stubs/libs/")
            else: move(rel, PEND, SRC)
pat = re.compile(r"^\[ERROR\] (?:file://)?" + re.escape(top) + r"/(src/main/java|stubs/libs)/([^:\s]+\.(?:kt|java))")
for it in range(60):
    shutil.rmtree("target/classes", ignore_errors=True)  # no stale class may stand in for a pending file
    out = subprocess.run(["mvn", "-o", "-B", "-q", "compile"], capture_output=True, text=True).stdout
    found = {m.groups() for l in out.splitlines() for m in [pat.match(l)] if m}
    bad = sorted(rel for root, rel in found if root == "src/main/java")
    sbad = sorted(rel for root, rel in found if root == "stubs/libs")
    for rel in sbad: move(rel, "stubs/libs/", PEND + "stubs-libs/")
    if sbad and not bad: print("iteration", it, "moving stand-ins", len(sbad), flush=True); continue
    if not bad:
        ok = "BUILD FAILURE" not in out and "[ERROR]" not in out
        print("iteration", it, "clean" if ok else "failed without file errors")
        if not ok: print("\n".join(out.splitlines()[-40:]))
        break
    print("iteration", it, "moving", len(bad), flush=True)
    with open("target/settle-moved.txt", "a") as f: f.write("\n".join(bad) + "\n")
    for rel in bad: move(rel, SRC, PEND)
