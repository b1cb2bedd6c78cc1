#!/usr/bin/env bash
# Run by Maven in generate-sources: mirrors src/main/java less the files left out (excluded-sources.txt),
# unpacks the AAR libraries Maven copied to target/aar, and makes R and the resource package with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: a symlink tree of src/main/java without the listed files.
rm -rf "$T/src"
mkdir -p "$T/src"
cp -rs "$PWD/src/main/java/." "$T/src/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' excluded-sources.txt | { grep -v '^$' || true; } | while read -r f; do
  [ -L "$T/src/$f" ] || { echo "excluded-sources.txt names a missing file: $f" >&2; exit 1; }
  rm "$T/src/$f"
done

# 2. AARs: classes into target/aar-classes (then copied into target/classes), res into target/aar-x/<name>/res
#    (rewritten for Android 10's aapt).
mkdir -p "$T/classes" "$T/aar-classes" "$T/aar-x" "$T/assets"
res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # keep META-INF/*.kotlin_module: Kotlin finds a library's top-level functions through it
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/aar-classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

cp -r "$T/aar-classes/." "$T/classes/"

# 3. R for the app and for each library package, and the resource package Robolectric loads.
# Android 10's aapt has no res/navigation: the graphs go in as xml resources, and R.navigation names their ids.
rm -rf "$T/generated-sources/r" "$T/res"
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/res/xml"
cp -r src/main/res/. "$T/res/"
if [ -d "$T/res/navigation" ]; then mv "$T/res/navigation/"*.xml "$T/res/xml/"; rmdir "$T/res/navigation"; fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$T/res" "${res_args[@]}" \
  -A "$T/assets" -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
python3 - "$T/generated-sources/r/com/weldaza/willowlondon/R.java" src/main/res/navigation <<'PY'
import os, re, sys
r_java, nav_dir = sys.argv[1], sys.argv[2]
names = sorted(f[:-4] for f in os.listdir(nav_dir) if f.endswith('.xml')) if os.path.isdir(nav_dir) else []
source = open(r_java).read()
xml_ids = dict(re.findall(r'public static final int (\w+)=(0x[0-9a-f]+);', source.split('public static final class xml {')[1].split('}')[0])) if names else {}
fields = ''.join(f'        public static final int {n}={xml_ids[n]};\n' for n in names)
source = source.rstrip()[:-1] + f'    public static final class navigation {{\n{fields}    }}\n}}\n'
open(r_java, 'w').write(source)
PY
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.weldaza.willowlondon
EOF
